// Stand-in for Minecraft 1.21.1 net.minecraft.world.World (intermediary class_1937): blocks in chunks, block updates, entities; sounds and particles are dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public abstract class class_1937 implements class_1922 {
    /** OVERWORLD: the key of the stand-in's only dimension. */
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));

    /** isClient */
    public final boolean field_9236;
    /** Stub only: ticks since the world was made. */
    protected long time;
    private final class_5819 random = class_5819.method_43047();
    private final class_5455 registryManager = new class_5455() {
    };
    private final List<class_1297> entities = new ArrayList<>();
    private class_2802 chunkManager;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** getChunkManager */
    public class_2802 method_8398() {
        if (chunkManager == null) {
            chunkManager = new class_2802(this);
        }
        return chunkManager;
    }

    /** getChunk: loads the chunk when it isn't. */
    public class_2818 method_8497(int x, int z) {
        return method_8398().getChunk(x, z);
    }

    /** getWorldChunk */
    public class_2818 method_8500(class_2338 pos) {
        return method_8497(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return method_8500(pos).method_8320(pos);
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return method_8500(pos).method_8321(pos);
    }

    /** Stub only (removeBlockEntity). */
    public void removeBlockEntity(class_2338 pos) {
        method_8500(pos).removeBlockEntity(pos);
    }

    /**
     * setBlockState: the old block's onStateReplaced runs on the server, a block that has one gets
     * its block entity, flag 1 runs neighborUpdate on the six neighbours and, without flag 16, the
     * neighbours adapt their own states (a door half follows or leaves with its other half).
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    private boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        pos = pos.method_10062();
        class_2818 chunk = method_8500(pos);
        class_2680 old = chunk.setBlockState(pos, state);
        if (old == null || old == state) {
            return false;
        }
        if (!field_9236) {
            old.method_26204().method_9536(old, this, pos, state, false);
        }
        if (chunk.method_8321(pos) == null) {
            class_2586 blockEntity = state.method_26204().createBlockEntity(pos, state);
            if (blockEntity != null) {
                chunk.addBlockEntity(blockEntity);
            }
        }
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                class_2680 neighborState = method_8320(neighbor);
                neighborState.method_26204().method_9612(neighborState, this, neighbor, old.method_26204(), pos,
                        false);
            }
        }
        if ((flags & 16) == 0 && depth > 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                class_2680 neighborState = method_8320(neighbor);
                class_2680 updated = neighborState.method_26204().getStateForNeighborUpdate(
                        neighborState, direction.method_10153(), state, this, neighbor, pos);
                if (updated != neighborState) {
                    setBlockState(neighbor, updated, flags & ~33, depth - 1);
                }
            }
        }
        return true;
    }

    /** isReceivingRedstonePower: a redstone block touches pos. */
    public boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (method_8320(pos.method_10093(direction)).method_27852(class_2246.field_10002)) {
                return true;
            }
        }
        return false;
    }

    /** isSpaceEmpty: no block shape overlaps the box. */
    public boolean method_8587(@Nullable class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y <= (int) Math.floor(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    class_238 outline = state.method_26204().outline(state);
                    if (outline != null && Shapes.overlaps(pos, outline, box)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** spawnEntity: the world keeps the entity until it is removed. */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    /** Stub only: takes the entity out of the world. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** getEntitiesByClass: entities of the type standing in the box. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        entities.removeIf(class_1297::method_31481);
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.method_1006(entity.method_19538()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** getNonSpectatingEntities */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> !entity.method_7325());
    }

    /** getEntityById */
    @Nullable
    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id && !entity.method_31481()) {
                return entity;
            }
        }
        return null;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getSpawnPos: on the flat ground at the origin. */
    public class_2338 method_43126() {
        return new class_2338(0, 64, 0);
    }

    /** getTopY */
    public int method_31600() {
        return class_2791.TOP_Y;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return random;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return field_25179;
    }

    /** getRegistryManager: the data-driven registries, all empty here. */
    public class_5455 method_30349() {
        return registryManager;
    }

    /** canPlayerModifyAt: everywhere. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return true;
    }

    /** playSound: dropped. */
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
    }

    /** playSound: dropped. */
    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
    }

    /** playSound (client): dropped. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
                            float pitch, boolean useDistance) {
    }

    /** setBlockBreakingInfo: dropped. */
    public void method_8517(int entityId, class_2338 pos, int progress) {
    }
}
