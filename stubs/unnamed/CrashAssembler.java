package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

/** Stand-in for APM Insight's crash assembler: builds a report of its crash type. */
abstract class CrashAssembler {
    protected final CrashType crashType;
    protected final Context crashInfo;

    CrashAssembler(CrashType crashType, Context ctx, ApmMonitor apm, CrashReportServer server) {
        this.crashType = crashType;
        this.crashInfo = ctx;
    }

    public CrashData buildCrashReport(CrashData data) {
        CrashData crash = data != null ? data : new CrashData();
        crash.put("crash_type", crashType.name());
        crash.put("crash_time", System.currentTimeMillis());
        return crash;
    }
}
