/*
 * Appends lines to a file under the app's external files directory without blocking the caller.
 * Each writeLine queues a ThreadUtils I/O task. The task obtains the Application through
 * ModuleServices, deletes the file once it exceeds MAX_FILE_SIZE, then appends the line with a
 * newline. The task's onSuccess, onCancel and onFail callbacks only time themselves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;

import java.io.File;

public class LogFileWriter {

    /**
     * 1024 * 1024 * 256 = 268,435,456 bytes, which is 256 MiB; the product fits in int before
     * widening to long.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 256;
    private static final String DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * A null or empty name is replaced by a decoded default, so fileName is never empty after
     * construction.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.fileName = fileName;
    }

    /**
     * Returns as soon as the task is queued; the line is captured by the anonymous task and
     * written later on an I/O thread.
     */
    public void writeLine(String line) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long v=0L,vv=0L;
                vv = System.currentTimeMillis();
                Context context = com.polestar.core.base.services.ModuleServices.getService(IModuleSceneAdService.class).getApplication();
                // Without an Application context the line is dropped silently.
                if (context != null) {
                    File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                    long size = com.polestar.core.base.utils.FileUtil.getFileSize(file);
                    // 文件过大时先删除再写入
                    if (file.exists() && size > MAX_FILE_SIZE) {
                        com.polestar.core.base.utils.FileUtil.deleteFile(file.getPath());
                    }
                    // The true flag opens the file in append mode, so each call adds one
                    // newline-terminated line after the existing content.
                    FileIOUtils.writeFileFromString(file, line + "\n", true);
                }

                v = System.currentTimeMillis()-vv;
                // 耗时超过阈值时打印耗时
                if(v > 1685342797734L){
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                long v=0L,vv=0L;
                vv = System.currentTimeMillis();

                v = System.currentTimeMillis()-vv;
                if(v > 1685342797734L){
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long v=0L,vv=0L;
                vv = System.currentTimeMillis();

                v = System.currentTimeMillis()-vv;
                if(v > 1685342797734L){
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long v=0L,vv=0L;
                vv = System.currentTimeMillis();
                v = System.currentTimeMillis()-vv;
                if(v > 1685342797734L){
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797734L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
