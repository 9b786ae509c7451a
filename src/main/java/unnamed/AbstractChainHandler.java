/*
 * Implements one link of a chain of responsibility. handle asks the subclass's canHandle whether
 * it accepts the JSON payload; if not, it passes the same context and data to the next link, so a
 * request walks the list until a link accepts it or the list ends. The next link lives in one
 * field, written by setNext and read by getNext. Each method also times itself in milliseconds and
 * prints the elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {


    /**
     * Following link in the chain; null marks the end, where handle returns false.
     */
    protected ChainHandler next;


    @Override
    public boolean handle(Context context, String jsonData) {
        long a = System.currentTimeMillis();
        // A true from canHandle stops the walk here, so later links never see this data.
        if (canHandle(context, jsonData)) {
            long j = System.currentTimeMillis() - a;
            if (j > 1685342797494L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (this.next != null) {
            // Recursive step: whatever the rest of the chain returns becomes this link's result.
            boolean handle = this.next.handle(context, jsonData);
            long j2 = System.currentTimeMillis() - a;
            if (j2 > 1685342797494L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return handle;
        }
        long j3 = System.currentTimeMillis() - a;
        if (j3 > 1685342797494L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ChainHandler next) {
        long a = System.currentTimeMillis();
        this.next = next;
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797494L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long a = System.currentTimeMillis();
        ChainHandler chainHandler = this.next;
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797494L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainHandler;
    }

    /**
     * 子类实现
     */
    public abstract boolean canHandle(Context activity, String data);
}
