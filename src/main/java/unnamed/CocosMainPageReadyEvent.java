package unnamed;

/**
 * EventBus (sticky) event: the Cocos main page is ready.
 */
public class CocosMainPageReadyEvent {
}
