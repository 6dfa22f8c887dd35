// Stands in for the SegmentedProgressBar library's view (pt.tornelas.segmentedprogressbar, not served here): a row
// of segments, one per story slide, whose current one fills on a timer; drawn with app.segment's helpers. Only the
// members the app calls, under the names it calls: c() next, d() pause, e() previous, f() reset, g() start/resume.
package pt.tornelas.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.segment.Segment;
import app.segment.SegmentDrawingKt;
import kotlin.Pair;

public class SegmentedProgressBar extends View {
    private static final long TIME_PER_SEGMENT_MS = 5000;

    private final List<Segment> segments = new ArrayList<>();
    private final float density = getResources().getDisplayMetrics().density;
    private final Runnable tick = this::tick;
    private SegmentedProgressBarListener listener;
    private int position;
    private boolean running;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SegmentedProgressBarListener listener) {
        this.listener = listener;
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public void setSegmentCount(int count) {
        segments.clear();
        for (int i = 0; i < count; i++) segments.add(new Segment());
        setPosition(0);
    }

    /** Segments before the position are full, the one at it starts empty, the rest are idle. */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            segment.setState(Segment.SegmentState.IDLE);
            if (i < position) segment.setState(Segment.SegmentState.ANIMATED);
            else if (i == position) segment.setState(Segment.SegmentState.ANIMATING);
        }
        invalidate();
    }

    /** Next: fills the current segment and moves on; after the last one the bar stops and reports the end. */
    public void c() {
        if (segments.isEmpty()) return;
        segments.get(position).setState(Segment.SegmentState.ANIMATED);
        if (position == segments.size() - 1) {
            d();
            invalidate();
            if (listener != null) listener.onFinished();
        } else {
            moveTo(position + 1);
        }
    }

    /** Pause: the current segment keeps its progress. */
    public void d() {
        running = false;
        removeCallbacks(tick);
    }

    /** Previous: empties the current segment and steps back; on the first one it starts that one again. */
    public void e() {
        if (segments.isEmpty()) return;
        if (position == 0) {
            setPosition(0);
        } else {
            moveTo(position - 1);
        }
    }

    /** Reset: stops and empties every segment, back at the first. */
    public void f() {
        d();
        setPosition(0);
    }

    /** Start or resume filling the current segment. */
    public void g() {
        removeCallbacks(tick);
        running = !segments.isEmpty();
        if (running) postDelayed(tick, TIME_PER_SEGMENT_MS / 100);
    }

    private void moveTo(int newPosition) {
        int old = position;
        setPosition(newPosition);
        if (listener != null) listener.onPage(old, newPosition);
    }

    private void tick() {
        if (!running || segments.isEmpty()) return;
        Segment segment = segments.get(position);
        segment.advance();
        invalidate();
        if (segment.getProgress() >= 100) {
            c();
        }
        if (running) postDelayed(tick, TIME_PER_SEGMENT_MS / 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        d();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < segments.size(); i++) {
            Pair<List<RectF>, List<Paint>> drawables = SegmentDrawingKt.createSegmentDrawables(this, segments.get(i), i);
            for (int j = 0; j < drawables.getFirst().size(); j++) {
                canvas.drawRect(drawables.getFirst().get(j), drawables.getSecond().get(j));
            }
        }
    }

    public float getSegmentWidth() {
        int count = Math.max(segments.size(), 1);
        return (getWidth() - getMargin() * (count - 1)) / count;
    }

    public float getMargin() {
        return 4 * density;
    }

    public boolean getStrokeApplicable() {
        return false;
    }

    public float getSegmentStrokeWidth() {
        return density;
    }

    public int getSegmentBackgroundColor() {
        return 0x66FFFFFF;
    }

    public int getSegmentSelectedBackgroundColor() {
        return 0xFFFFFFFF;
    }

    public int getSegmentStrokeColor() {
        return 0x66FFFFFF;
    }

    public int getSegmentSelectedStrokeColor() {
        return 0xFFFFFFFF;
    }
}
