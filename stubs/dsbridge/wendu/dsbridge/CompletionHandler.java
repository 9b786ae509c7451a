// Stand-in for DSBridge (wendu.dsbridge.CompletionHandler), served by no registry: how an exposed method
// answers a JavaScript call later, with progress on the way and one final value.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
