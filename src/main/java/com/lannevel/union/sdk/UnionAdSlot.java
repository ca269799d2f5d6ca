package com.lannevel.union.sdk;

/**
 * The slot an ad is asked for, and the scene it is shown in.
 */
public final class UnionAdSlot {
    private final String slotId;
    private final int scene;

    public UnionAdSlot(String slotId, int scene) {
        this.slotId = slotId;
        this.scene = scene;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }
}
