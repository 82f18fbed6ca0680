package unnamed;

/** Stand-in for APM Insight's report server, passed to a CrashAssembler; nothing is uploaded. */
public interface CrashReportServer {
}
