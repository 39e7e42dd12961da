package fk;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Stands for kotlinx.coroutines' JobSupport (the job launch hands back) under its shrunk name.
 * It hands on to the real job.
 */
public final class q1_2 implements k1_2 {
    public final Job job;

    public q1_2(Job job) {
        this.job = job;
    }

    @Override
    public void e(CancellationException cause) {
        job.cancel(cause);
    }

    @Override
    public boolean isActive() {
        return job.isActive();
    }

    @Override
    public String toString() {
        return job.toString();
    }
}
