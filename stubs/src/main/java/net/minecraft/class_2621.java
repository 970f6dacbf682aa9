// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.LootableContainerBlockEntity (intermediary class_2621): slots plus a pending loot table.
package net.minecraft;

import javax.annotation.Nullable;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
    private final class_2371<class_1799> items;
    @Nullable
    private class_5321<class_52> lootTable;
    private long lootTableSeed;

    protected class_2621(class_2338 pos, int size) {
        super(pos);
        this.items = class_2371.method_10213(size, class_1799.field_8037);
    }

    /** setLootTable */
    public void method_54867(@Nullable class_5321<class_52> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
        method_5431();
    }

    /** getLootTable */
    @Nullable
    public class_5321<class_52> method_54869() {
        return lootTable;
    }

    /** getLootTableSeed */
    public long method_54870() {
        return lootTableSeed;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    public void method_5448() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, class_1799.field_8037);
        }
        method_5431();
    }

    /** createMenu: a plain menu for the chest. */
    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // The menu has a null type. The game's chest instead opens a 9x3 generic container over
        // this inventory.
        return new class_1703(null, syncId) {
        };
    }

    /**
     * Slot contents are never saved here, unlike the game, which writes the items whenever no loot
     * table is set.
     */
    @Override
    public void writeNbt(class_2487 nbt) {
        if (lootTable != null) {
            nbt.method_10582("LootTable", lootTable.method_29177().toString());
            nbt.method_10544("LootTableSeed", lootTableSeed);
        }
    }

    public void readNbt(class_2487 nbt) {
        class_2960 id = nbt.method_10573("LootTable", 8)
                ? class_2960.method_12829(nbt.method_10558("LootTable")) : null;
        lootTable = id == null ? null : class_5321.method_29179(class_7924.field_50079, id);
        lootTableSeed = nbt.method_10537("LootTableSeed");
    }
}
