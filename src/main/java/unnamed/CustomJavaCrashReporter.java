/*
 * Assembles crash reports of the CUSTOM_JAVA type: it takes the report the base assembler builds,
 * makes a header from crashInfo through a fixed series of Header calls, and attaches that header
 * to the report before returning it.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

@Deprecated
class CustomJavaCrashReporter extends CrashAssembler {

    CustomJavaCrashReporter(Context ctx, ApmMonitor apm, CrashReportServer server) {
        super(CrashType.CUSTOM_JAVA, ctx, apm, server);
    }
    
    @Override
    public CrashData buildCrashReport(CrashData retListener) {
        CrashData crash = super.buildCrashReport(retListener);
        Header header = Header.a(crashInfo);
        Header.c(header);
        Header.i(header);
        header.l();
        header.n();
        header.p();
        crash.setHeader(header);
        return crash;
    }
}
