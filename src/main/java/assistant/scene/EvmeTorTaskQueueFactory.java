package assistant.scene;

import app.screen.LazySingleton;

/**
 * Builds the single EvmeTorTaskQueue on first get; the constructor argument is ignored.
 */
public final class EvmeTorTaskQueueFactory extends LazySingleton<EvmeTorTaskQueue> {

    @Override
    public EvmeTorTaskQueue create() {
        return new EvmeTorTaskQueue(null);
    }
}
