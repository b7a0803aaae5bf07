/*
 * Replacement for the carousel library that exists only repackaged inside the SDK: shows one page
 * per item, turning to the next every delay while attached. Pages within the offscreen limit of the
 * current one are kept made and bound; others are released through the loader.
 */
package com.youth.mrs.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.mrs.banner.loader.ViewGruopImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance to the shown page is counted around the ring, so with five items and a limit of 1,
 * showing item 0 keeps pages 4, 0 and 1 made. The loader must be set before update gets a
 * non-empty list. Turning runs only with more than one item and while attached.
 */
public class Banner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private final SparseArray<ViewGroup> pages = new SparseArray<>();
    private ViewGruopImageLoader loader;
    private int offscreenLimit = 1;
    private int delayTime = 2000;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                showPage((current + 1) % items.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ViewGruopImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public void update(List<?> list) {
        for (int i = 0; i < pages.size(); i++) {
            loader.a(items.get(pages.keyAt(i)), pages.valueAt(i));
        }
        pages.clear();
        removeAllViews();
        items.clear();
        items.addAll(list);
        if (!items.isEmpty()) {
            showPage(0);
        }
        restartTurning();
    }

    private void showPage(int index) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            int distance = Math.abs(i - index);
            distance = Math.min(distance, size - distance);
            ViewGroup page = pages.get(i);
            if (distance <= offscreenLimit && page == null) {
                page = loader.a(getContext(), items.get(i));
                loader.a(getContext(), items.get(i), page);
                pages.put(i, page);
            } else if (distance > offscreenLimit && page != null) {
                loader.a(items.get(i), page);
                pages.remove(i);
            }
        }
        current = index;
        removeAllViews();
        addView(pages.get(index), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void restartTurning() {
        handler.removeCallbacks(turn);
        if (items.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}
