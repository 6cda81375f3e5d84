// Stand-in for Mo' Bends' biped data (see README): how Mo' Bends turns each held item.
package goblinbob.mobends.standard.data;

import goblinbob.mobends.core.client.model.SmoothOrientation;

public class BipedEntityData {
    public final SmoothOrientation renderRightItemRotation = new SmoothOrientation();
    public final SmoothOrientation renderLeftItemRotation = new SmoothOrientation();
}
