package unnamed;

/**
 * Retry action of the no-network dialog: run when the user asks to try again.
 */
public interface NetworkRetryCallback extends Runnable {
}
