package g.q.a.a.h;

import g.q.a.a.c.i_2;

/** Stand-in for the obfuscated load-more listener of the pull-to-refresh layout g.q.a.a.c.i_2. */
public interface b_2 {
    void a(i_2 layout);
}
