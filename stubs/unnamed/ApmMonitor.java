package unnamed;

/** Stand-in for APM Insight's monitor, passed to a CrashAssembler. */
public interface ApmMonitor {
}
