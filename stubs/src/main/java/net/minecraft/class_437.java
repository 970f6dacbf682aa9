// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screen.Screen (intermediary class_437): size, title and input callbacks.
package net.minecraft;

/**
 * Screen base that takes its client, text renderer and size from init. Escape closes it without
 * asking method_25421, unlike Minecraft, which closes only when shouldCloseOnEsc returns true.
 */
public abstract class class_437 {

    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Stub-only name for Screen.init(client, width, height): lays the screen out, then runs method_25426. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25432() {
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Escape (256) closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public void method_16014(double mouseX, double mouseY) {
    }
}
