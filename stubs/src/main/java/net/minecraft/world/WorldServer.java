// Stand-in for Minecraft 1.12.2's WorldServer (see README).
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.entity.EntityTracker;

public class WorldServer extends World {
    private final EntityTracker tracker = new EntityTracker(this);

    public EntityTracker func_73039_n() {
        return tracker;
    }

    /** The stand-in server has no thread of its own, so a task runs on the caller's at once. */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(runnable, null);
        task.run();
        return task;
    }
}
