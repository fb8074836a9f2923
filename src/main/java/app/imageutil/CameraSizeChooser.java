/*
 * Chooses one Camera.Size from a supported list for a reference height and width, through a lazily
 * created shared instance. chooseSize sorts the caller's list in place, widest first, using the
 * nested comparator. It then makes up to two passes over the list, and if both find nothing it
 * falls back to the first, widest entry.
 */
package app.imageutil;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeChooser {
    public static CameraSizeChooser sCameraSizeChooser;

    public static CameraSizeChooser getInstance() {
        // The instance is built on the first call only, and every later call returns that same
        // object.
        if (sCameraSizeChooser == null) {
            sCameraSizeChooser = new CameraSizeChooser();
        }
        return sCameraSizeChooser;
    }

    public final SizeComparator sizeComparator;

    public CameraSizeChooser() {
        sizeComparator = new SizeComparator();
    }

    /**
     * Sorts sizes by width, widest first.
     */
    public static class SizeComparator implements Comparator<Camera.Size> {
        public SizeComparator() {
        }

        @Override
        public int compare(Camera.Size first, Camera.Size second) {
            // The arguments are swapped so that larger widths sort first: compare(1920-wide,
            // 1280-wide) returns Integer.compare(1280, 1920), which is negative, so the 1920 size
            // comes first.
            return Integer.compare(second.width, first.width);
        }
    }

    public Camera.Size chooseSize(List<Camera.Size> supportedSizes, int referenceHeight, int referenceWidth) {
        double minDiffHeight;
        Camera.Size bestSize = null;

        // This sorts the caller's list in place, which leaves index 0 as the widest size used by
        // the final fallback.
        Collections.sort(supportedSizes, sizeComparator);

        // Note the parameter order is height first; for example, a reference 1080 wide and 1920
        // high gives a ratio of 0.5625.
        final double referenceRatio = referenceWidth / (double) referenceHeight;

        minDiffHeight = Double.MAX_VALUE;
        for (Camera.Size size : supportedSizes) {
            final double ratio = size.width / (double) size.height;

            // Only sizes whose width-to-height ratio lies within 0.1 of the reference are kept;
            // with a reference of 1.333, a 1.777 size is skipped.
            if (Math.abs(ratio - referenceRatio) > 0.1) continue;

            // Among the kept sizes that are at least 1000 on both sides, the one whose height is
            // nearest the reference wins. The strict < keeps the first of any equally close sizes,
            // which is the wider one.
            if (size.width >= 1000 && size.height >= 1000
                    && Math.abs(size.height - referenceHeight) < minDiffHeight) {
                bestSize = size;
                minDiffHeight = Math.abs(size.height - referenceHeight);
            }
        }

        // The second pass ignores ratio, skips square sizes, and needs a width strictly over 1000.
        if (bestSize == null) {
            minDiffHeight = Double.MAX_VALUE;
            for (Camera.Size size : supportedSizes) {
                if (Math.abs(size.height - referenceHeight) < minDiffHeight
                        && size.height != size.width
                        && size.width > 1000) {
                    bestSize = size;
                    minDiffHeight = Math.abs(size.height - referenceHeight);
                }
            }
        }

        // 默认返回最大size
        if (bestSize == null) {
            // An empty list reaches this get and throws IndexOutOfBoundsException.
            return supportedSizes.get(0);
        } else {
            return bestSize;
        }
    }

}
