/*
 * Static helpers that swap fragments into a container with slide animations picked by an
 * AnimationsFlag, optionally recording each swap on the back stack under a tag. replaceFragment
 * first tries to return to an existing entry or attached fragment with the same tag and adds a new
 * one only if neither exists, while the simpleReplaceFragment overloads always replace. The three
 * replace helpers first notify the static MainContainerListener, when one is set, for any flag
 * other than NONE. Commits allow state loss, so they do not throw after state is saved, but such a
 * change can be lost.
 */
package com.belvevex.android.v2.fragments;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvevex.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FragmentUtils {

    /**
     * Held statically, so whatever listener is set stays referenced until another call replaces
     * it, null included.
     */
    public static MainContainerListener mainContainerListener;

    public static final int NONE = 0;
    public static final int LEFT = 1;
    public static final int TOP = 2;

    public static void setMainContainerListener(MainContainerListener listener) {
        mainContainerListener = listener;
    }

    public static void replaceFragment(int containerId, Fragment fragment, FragmentManager fm,
                                       boolean toBackStack, @AnimationsFlag int animationFlag) {
        if (mainContainerListener != null && animationFlag != NONE) {
            mainContainerListener.startFragmentTransaction(animationFlag);
        }

        String tag = fragment.getClass().getSimpleName();
        boolean found = false;
        try {
            // With flags 0 this pops every entry above the latest one named tag, keeps that entry
            // and returns whether it existed; any exception is printed and treated as not found.
            found = fm.popBackStackImmediate(tag, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A transaction is built only when the tag is neither on the back stack nor attached, so
        // requesting a fragment class already shown does nothing and the passed instance goes
        // unused.
        if (!found && fm.findFragmentByTag(tag) == null) {

            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            // NONE uses the same animations as LEFT here
            if (animationFlag == NONE || animationFlag == LEFT) {
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right);
            } else if (animationFlag == TOP) {
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,
                        R.anim.enter_from_top, R.anim.exit_to_bottom);
            }

            // The tag is the simple class name, so two instances of one class share both the
            // fragment tag and the back-stack name.
            fragmentTransaction.replace(containerId, fragment, tag);
            if (toBackStack) {
                fragmentTransaction.addToBackStack(tag);
            }
            // The commit is queued rather than run at once, so the new fragment appears only after
            // the main thread processes it.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static void simpleReplaceFragment(int containerId, Fragment fragment, FragmentManager fm, boolean toBackStack) {
        // Zero is NONE, so this overload replaces with no custom animations and does not notify
        // the listener.
        simpleReplaceFragment(containerId, fragment, fm, toBackStack, 0);
    }

    public static void simpleReplaceFragment(int containerId, Fragment fragment, FragmentManager fm,
                                             boolean toBackStack, @AnimationsFlag int animationFlag) {
        simpleReplaceFragment(containerId, fragment, fm, toBackStack, animationFlag, fragment.getClass().getSimpleName());
    }

    public static void simpleReplaceFragment(int containerId, Fragment fragment, FragmentManager fm,
                                             boolean toBackStack, @AnimationsFlag int animationFlag, String tag) {
        // Only this overload tolerates a null manager, returning before the listener is notified.
        if (fm == null) {
            return;
        }

        if (mainContainerListener != null && animationFlag != NONE) {
            mainContainerListener.startFragmentTransaction(animationFlag);
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Unlike replaceFragment, NONE gets no custom animations here.
        if (animationFlag == LEFT) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        } else if (animationFlag == TOP) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,
                    R.anim.enter_from_top, R.anim.exit_to_bottom);
        }

        fragmentTransaction.replace(containerId, fragment, tag);
        if (toBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void simpleReplaceFragmentWithClearBackStack(int containerId, Fragment fragment,
                                                               FragmentManager fm, boolean toBackStack,
                                                               @AnimationsFlag int animationFlag) {

        if (mainContainerListener != null && animationFlag != NONE) {
            mainContainerListener.startFragmentTransaction(animationFlag);
        }
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // With toBackStack false every back-stack entry is popped; the pop is queued ahead of the
        // later commit, so the replacement lands on an empty stack, whereas true keeps the stack
        // and pushes on top.
        if (!toBackStack) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (animationFlag == LEFT) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        } else if (animationFlag == TOP) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,
                    R.anim.enter_from_top, R.anim.exit_to_bottom);
        }

        fragmentTransaction.replace(containerId, fragment, tag);
        if (toBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void clearBackStack(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        // The count is read once and one queued pop is issued per entry, so the stack empties when
        // those pops run; an empty stack queues nothing.
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

    public static void cleanFragments(String tag, FragmentManager fm) {
        // Pops synchronously down to the latest entry named tag and keeps it; if no entry has that
        // name nothing is popped, and unlike replaceFragment a thrown exception is not caught.
        fm.popBackStackImmediate(tag, 0);
    }

    // AnimationsFlag can be only one of the constants with the annotation
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, LEFT, TOP})
    @interface AnimationsFlag {
    }

    public interface MainContainerListener {
        /**
         * Receives the flag of each animated replace before its transaction is built.
         */
        void startFragmentTransaction(@AnimationsFlag int animationFlag);
    }
}
