// Stand-in for Mo' Bends' orientation (see README): a quaternion set at once (the stand-in does not smooth it).
package goblinbob.mobends.core.client.model;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Quat4f;

public class SmoothOrientation {
    private final Quat4f smooth = new Quat4f(0.0F, 0.0F, 0.0F, 1.0F);

    public void orientInstantX(float degrees) {
        smooth.set(new AxisAngle4f(1.0F, 0.0F, 0.0F, (float) Math.toRadians(degrees)));
    }

    public void rotateInstantY(float degrees) {
        rotate(0.0F, 1.0F, 0.0F, degrees);
    }

    public void rotateInstantZ(float degrees) {
        rotate(0.0F, 0.0F, 1.0F, degrees);
    }

    private void rotate(float x, float y, float z, float degrees) {
        Quat4f turn = new Quat4f();
        turn.set(new AxisAngle4f(x, y, z, (float) Math.toRadians(degrees)));
        smooth.mul(turn);
    }

    public Quat4f getSmooth() {
        return smooth;
    }
}
