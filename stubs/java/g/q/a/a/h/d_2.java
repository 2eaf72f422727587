package g.q.a.a.h;

import g.q.a.a.c.i_2;

/** Stand-in for the obfuscated refresh listener of the pull-to-refresh layout g.q.a.a.c.i_2. */
public interface d_2 {
    void a(i_2 layout);
}
