/*
 * Queues each added item with its view pushed right by its own width and fully transparent, and
 * starts all queued slides when RecyclerView calls runPendingAnimations, after the parent has
 * started its removals, moves and changes. A holder moves from pendingAdds to runningAdds when its
 * slide starts and leaves runningAdds when the slide ends. isRunning counts both lists, so the
 * animations-finished dispatch waits for the last slide. endAnimation and endAnimations jump a
 * holder straight to its resting place and full opacity.
 */
package sellerinfo.coutloot.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * DefaultItemAnimator whose added items slide in from the right while fading in. Removals, moves
 * and changes animate as in DefaultItemAnimator.
 */
public class SlideInItemAnimator extends DefaultItemAnimator {
    /**
     * Holders passed to animateAdd whose slide has not started yet; runPendingAnimations empties
     * this list.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Ends any animation still running on a reused holder first, so two animations do not
        // fight over its translation and alpha.
        endAnimation(holder);
        // A view that has not been laid out has width 0, so it gets no offset and only fades in.
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        holder.itemView.setAlpha(0);
        pendingAdds.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingAdds) slideIn(holder);
        pendingAdds.clear();
    }

    private void slideIn(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        runningAdds.add(holder);
        dispatchAddStarting(holder);
        view.animate().translationX(0).alpha(1).setDuration(getAddDuration())
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setTranslationX(0);
                        view.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        // A holder that endAnimation already settled is not in the list, so it is
                        // not reported finished a second time.
                        if (!runningAdds.remove(holder)) return;
                        dispatchAddFinished(holder);
                        // The last add to end reports that all animations are done, once the
                        // parent's animations have ended too.
                        if (!isRunning()) dispatchAnimationsFinished();
                    }
                }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (pendingAdds.remove(item)) {
            item.itemView.setTranslationX(0);
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
        }
        // Cancelling the view's animation, as DefaultItemAnimator does first, also ends a slide.
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) endAnimation(holder);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) holder.itemView.animate().cancel();
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !runningAdds.isEmpty() || super.isRunning();
    }
}
