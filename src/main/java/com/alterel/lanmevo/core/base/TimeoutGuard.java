package com.alterel.lanmevo.core.base;

/**
 * Runs its policy's housekeeping once the lookups have been idle for the policy's shortest delay,
 * or at the latest after its longest delay; while the policy answers false (busy), it tries again.
 */
public class TimeoutGuard implements Runnable {

    public interface Policy {

        boolean post(Runnable task, long delay);

        long minDelay();

        long maxDelay();

        long lastAccess();

        boolean run();
    }

    public final Policy policy;
    public long armedAt;

    public TimeoutGuard(Policy policy) {
        this.policy = policy;
    }

    public synchronized void arm() {
        armedAt = System.currentTimeMillis();
        policy.post(this, policy.minDelay());
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        long idle = now - policy.lastAccess();
        if (idle < policy.minDelay() && now - armedAt < policy.maxDelay()) {
            policy.post(this, policy.minDelay() - idle);
        } else if (!policy.run()) {
            policy.post(this, policy.minDelay());
        }
    }
}
