package app.announcement.ui;

import H.J_2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

import n.a0_2;
import n.b0_2;
import n.d0_2;
import n.h0_2;

import app.layout.T_2;

import t0.P_2;
import t0.Q_2;

/**
 * One disposable type that serves many owners; kind fixes how target and argument are cast and
 * what gets undone.
 */
public final class CleanupHandle implements J_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CleanupHandle(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void a() {
        Object args = this.argument;
        Object self = this.target;
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) self).getLifecycle().removeObserver((InstallResumeObserver) args);
                break;
            case 1:
                ((n.J_2) self).a.m((n.G_2) args);
                break;
            case 2:
                ((h0_2) self).j.remove((h0_2) args);
                break;
            // Kind 3 removes the key only if the entry still holds a scope; a null scope leaves
            // the map as it is.
            case 3:
                h0_2 owner = (h0_2) self;
                b0_2 entry = (b0_2) args;
                a0_2 scope = (a0_2) entry.b.getValue();
                if (scope != null) {
                    d0_2 key = scope.k;
                    owner.i.remove(key);
                }
                break;
            case 4:
                ((h0_2) self).i.remove((d0_2) args);
                break;
            // A shared mount counter; listeners and view tags are cleared only when the last user
            // disposes, so earlier disposals leave them attached.
            case 5:
                T_2 holder = (T_2) self;
                int mount = holder.s_3 - 1;
                holder.s_3 = mount;
                if (mount == 0) {
                    final Field field = a1.v_2.a;
                    View view = (View) args;
                    a1.m_2.u(view, null);
                    a1.v_2.c(view, null);
                    view.removeOnAttachStateChangeListener(holder.t);
                }
                break;
            case 6:
                ((Context) self).getApplicationContext().unregisterComponentCallbacks((P_2) args);
                break;
            case 7:
                ((Context) self).getApplicationContext().unregisterComponentCallbacks((Q_2) args);
                break;
            case 8:
                ((v.T_2) self).c.add(args);
                break;
            default:
                ((z.n_2) self).d.remove((Function1) args);
        }
    }
}
