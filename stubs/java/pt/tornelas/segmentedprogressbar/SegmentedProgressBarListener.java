// Stands in for the SegmentedProgressBar library's listener (pt.tornelas.segmentedprogressbar, not served here):
// told when the bar moves from one segment to another and when its last segment has filled.
package pt.tornelas.segmentedprogressbar;

public interface SegmentedProgressBarListener {
    void onPage(int oldPageIndex, int newPageIndex);

    void onFinished();
}
