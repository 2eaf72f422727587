package lib.guard.core.state.lock;

/**
 * Stand-in for Mintegral's (renamed) lock class: AppUtils.getCid synchronizes on it.
 */
public class CidFileLock {
}
