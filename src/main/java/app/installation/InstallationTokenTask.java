/*
 * Runnable whose stage, fixed at construction, selects the work: stages 0 and 1 both call the
 * owner's b(), and any other stage refreshes the owner's stored entry. That refresh reads the
 * entry inside a block synchronized on c_2.m, picks an update path by the entry's status, then
 * persists the result and reports it through the owner's methods.
 */
package app.installation;

import java.io.IOException;

import app.installation.c_2;
import app.installation.e_2;

public final class InstallationTokenTask implements Runnable {
    public final int stage;
    public final c_2 owner;

    public InstallationTokenTask(c_2 owner, int stage) {
        this.stage = stage;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.stage) {
            case 0:
                this.owner.b();
                return;
            case 1:
                this.owner.b();
                return;
            default:
                c_2 owner = this.owner;
                d4.b_2 current;
                // Read the stored entry while holding the lock.
                synchronized (c_2.m) {
                    w3.f_2 app = owner.a;
                    app.a();
                    // j may return null, so the Q() call in finally is guarded; it still runs if
                    // P() throws.
                    L2.b_2 lock = L2.b_2.j(app.a);
                    try {
                        current = owner.c.P();
                    } finally {
                        if (lock != null) {
                            lock.Q();
                        }
                    }
                }
                d4.b_2 updated;
                try {
                    int status = current.b;
                    // Statuses 3 and 5 go to i(); any other status needs d.a() to accept the
                    // entry, otherwise the task ends without writing anything.
                    if (status != 5 && status != 3) {
                        if (!owner.d.a(current)) {
                            return;
                        }
                        updated = owner.c(current);
                    } else {
                        updated = owner.i(current);
                    }
                } catch (e_2 e) {
                    owner.j(e);
                    return;
                }
                owner.f(updated);
                owner.m(current, updated);
                if (updated.b == 4) {
                    owner.l(updated.a);
                }
                int status = updated.b;
                // Status 5 reports an e_2, statuses 1 and 2 report an IOException, and any other
                // status passes the entry to k.
                if (status == 5) {
                    owner.j(new e_2());
                } else if (status != 2 && status != 1) {
                    owner.k(updated);
                } else {
                    owner.j(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
        }
    }
}
