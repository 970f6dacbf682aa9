// Stand-in for Minecraft 1.21.1 net.minecraft.client.Mouse (intermediary class_312): cursor position, routed to the screen or the player's view.
package net.minecraft;

public class class_312 {

    private final class_310 client;
    private double x;
    private double y;

    public class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    /** Stub-only: the cursor moved to (x, y) in window pixels. */
    public void move(double x, double y) {
        double dx = x - this.x;
        double dy = y - this.y;
        this.x = x;
        this.y = y;
        if (client.field_1755 != null) {
            double scale = client.method_22683().method_4495();
            client.field_1755.method_16014(x / scale, y / scale);
        } else if (client.field_1724 != null) {
            double s = client.field_1690.method_42495().method_41753() * 0.6 + 0.2;
            double k = s * s * s * 8.0;
            client.field_1724.method_5872(dx * k, dy * k);
        }
    }

    /** Stub-only: a mouse button went down or up: to the open screen, else the right button is the use key. */
    public void button(int button, boolean down) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            double scale = client.method_22683().method_4495();
            if (down) {
                screen.method_25402(x / scale, y / scale, button);
            } else {
                screen.method_25406(x / scale, y / scale, button);
            }
        } else if (button == 1) {
            client.field_1690.field_1904.setPressed(down);
        }
    }
}
