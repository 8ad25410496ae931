package app.player;

import H.d0_2;
import H.g0_2;

public final class PlayerErrorListener implements p1.J_2 {
    public final g0_2 progressState;
    public final d0_2 recoveredFlag;
    public final d0_2 errorMessage;

    public PlayerErrorListener(g0_2 floatState, d0_2 mutableState, d0_2 mutableState2) {
        this.progressState = floatState;
        this.recoveredFlag = mutableState;
        this.errorMessage = mutableState2;
    }

    @Override
    public final void a(p1.b0_2 size) {
        g4.k_2.e(size, "size");
        int i = size.a;
        if (i > 0 && size.b > 0) {
            // Width scaled by the size's ratio, divided by the height.
            float value = (((float) i) * size.c) / ((float) size.b);
            this.progressState.k(value);
        }
    }

    @Override
    public final void g(z1.m_2 error) {
        g4.k_2.e(error, "error");
        // Every playback error shows the same fixed message; the error's details are not used.
        this.errorMessage.setValue("\u6682\u65f6\u65e0\u6cd5\u64ad\u653e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }

    @Override
    public final void h(int state) {
        // Only state 3 clears the error and sets the recovered flag; other states leave both
        // unchanged.
        if (state == 3) {
            this.recoveredFlag.setValue(Boolean.TRUE);
            this.errorMessage.setValue(null);
        }
    }

    @Override
    public final void u() {
        // Clears any shown error message.
        this.errorMessage.setValue(null);
    }
}
