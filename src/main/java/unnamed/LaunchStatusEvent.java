package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * EventBus event: the page asks for the launch status; the answer goes back through the handler.
 */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
