/*
 * Installed as an uncaught-exception handler, it records the crash with CustomerLog, starts
 * ErrorActivity with a short summary and then ends the process.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;

import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.UI.Activities.ErrorActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CustomerLog.logThrowable(ex);
        ex.printStackTrace();
        Intent intent = new Intent(activity, ErrorActivity.class);
        // The summary is the exception message followed by the file name and line of the top four
        // stack frames.
        intent.putExtra("message", ex.getMessage() + "\n " + ex.getStackTrace()[0].getFileName() + " l" + ex.getStackTrace()[0].getLineNumber()
                + ex.getStackTrace()[1].getFileName() + " l" + ex.getStackTrace()[1].getLineNumber()
                + "\n " + ex.getStackTrace()[2].getFileName() + " l" + ex.getStackTrace()[2].getLineNumber()
                + "\n " + ex.getStackTrace()[3].getFileName() + " l" + ex.getStackTrace()[3].getLineNumber());
        activity.startActivity(intent);

        // The activity is started first so the launch request is handed to the system before the
        // process is killed and exits with status 10.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
