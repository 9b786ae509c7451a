/*
 * Builds the library's ProgressDialog for a context and returns it typed as a plain AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.polestar.core.widget.ProgressDialog;

public class ProgressDialogFactory {
    public static AlertDialog createProgressDialog(Context context) {
        long startTime=System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // With cancel disabled, the back key does not dismiss the dialog, so the caller must
        // dismiss it in code.
        dialog.setCancelable(false);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dialog;
    }
}
