// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX, not served here): a batch of add/replace/remove/attach/detach steps, run by its FragmentManager, reversible from the back stack.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;
    private static final int DETACH = 4;
    private static final int ATTACH = 5;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final ViewGroup container;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, ViewGroup container) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.container = container;
        }
    }

    private final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    int id = -1;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    // ---- building ----

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAdd(0, fragment, tag, ADD, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAdd(containerViewId, fragment, null, ADD, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAdd(containerViewId, fragment, tag, ADD, null);
    }

    /** Adds into this very container view (a pager adds its pages so). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        return doAdd(container.getId(), fragment, tag, ADD, container);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return doAdd(containerViewId, fragment, tag, REPLACE, null);
    }

    private FragmentTransaction doAdd(int containerViewId, Fragment fragment, String tag, int cmd, ViewGroup container) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was "
                        + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
            fragment.mFragmentId = containerViewId;
        }
        ops.add(new Op(cmd, fragment, container));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, fragment, null));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(DETACH, fragment, null));
        return this;
    }

    /** Attaches again into this very container view (a pager's page coming back). */
    FragmentTransaction attach(Fragment fragment, ViewGroup container) {
        ops.add(new Op(ATTACH, fragment, container));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    // ---- committing ----

    public int commit() {
        return commitInternal();
    }

    public int commitAllowingStateLoss() {
        return commitInternal();
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        manager.execute(this);
    }

    private int commitInternal() {
        markCommitted();
        if (addToBackStack) {
            id = manager.allocBackStackId();
        }
        manager.enqueue(new Runnable() {
            @Override
            public void run() {
                manager.execute(FragmentTransaction.this);
            }
        });
        return id;
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    // ---- BackStackEntry ----

    @Override
    public int getId() {
        return id;
    }

    // ---- running (FragmentManager) ----

    void executeOps() {
        for (Op op : ops) {
            Fragment f = op.fragment;
            if (op.container != null && f.mView == null) {
                f.mContainer = op.container;
            }
            switch (op.cmd) {
                case ADD:
                    manager.addFragment(f);
                    break;
                case REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(manager.added)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            manager.removeFragment(old);
                            op.replaced.add(old);
                        }
                    }
                    manager.addFragment(f);
                    break;
                case REMOVE:
                    manager.removeFragment(f);
                    break;
                case DETACH:
                    manager.detachFragment(f);
                    break;
                case ATTACH:
                    manager.attachFragment(f);
                    break;
                default:
                    break;
            }
        }
    }

    void reverseOps() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case ADD:
                    manager.removeFragment(f);
                    break;
                case REPLACE:
                    manager.removeFragment(f);
                    for (Fragment old : op.replaced) {
                        manager.addFragment(old);
                    }
                    break;
                case REMOVE:
                    manager.addFragment(f);
                    break;
                case DETACH:
                    manager.attachFragment(f);
                    break;
                case ATTACH:
                    manager.detachFragment(f);
                    break;
                default:
                    break;
            }
        }
    }

    void changeNesting(int by) {
        for (Op op : ops) {
            op.fragment.mBackStackNesting += by;
            for (Fragment old : op.replaced) {
                old.mBackStackNesting += by;
            }
        }
    }
}
