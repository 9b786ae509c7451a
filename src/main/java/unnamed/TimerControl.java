package unnamed;

/**
 * Start, stop, pause and resume of a timer.
 */
public interface TimerControl {
    void start();

    void stop();

    void pause();

    void resume();
}
