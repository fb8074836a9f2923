/*
 * Builds a closed polygon from a list of "x,y" strings and keeps it as a Path, its bounding RectF
 * and a Region used to test whether a point lies inside. Two flags hold the selection: selected,
 * and savedSelected for the stored state. A lock lets selectOnce change selected only once until
 * unlock is called, and the four labels serve only toString.
 */
package app.crop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.provider.CollectionUtils;
import app.provider.StringUtils;

import java.util.List;

/**
 * 可裁剪路径
 * 
 */
public class ClipPathRegion {
    public Path path;
    public RectF bounds;
    public Region region = new Region();
    public float height;

    public boolean selected = false;
    public boolean savedSelected = selected; // 『存储』中选中
    public boolean locked = false;
    public String[] labels = new String[4]; // 标签

    /**
     * @param path
     *            点的坐标，格式 "x,y"
     */
    public ClipPathRegion(List<String> path) {
        // An empty list returns early. path and bounds stay null, region stays empty and height
        // stays 0, so draw does nothing and contains returns false.
        if (CollectionUtils.isEmpty(path)) {
            return;
        }
        this.path = new Path();
        for (int i = 0; i < path.size(); i++) {
            String[] ss = path.get(i).split(",");
            // Entries that do not split into exactly two parts are skipped, and numbers that
            // cannot be parsed become 0.
            if (ss.length == 2) {
                int x = StringUtils.parseIntOrDefault(ss[0], 0);
                int y = StringUtils.parseIntOrDefault(ss[1], 0);
                if (i == 0) {
                    this.path.moveTo(x, y);
                } else {
                    this.path.lineTo(x, y);
                }
            }
        }
        this.path.close();
        bounds = new RectF();
        this.path.computeBounds(bounds, true);
        // The clip region equals the bounds, so setPath keeps the whole polygon. For example,
        // points 0,0 10,0 10,20 give bounds 0,0,10,20 and a height of 20.
        region.setPath(this.path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        height = bounds.bottom - bounds.top;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes selected only while unlocked and locks afterwards, so after unlock only the first
     * call has an effect.
     */
    public void selectOnce(boolean selected) {
        if (!locked)
            this.selected = selected;
        locked = true;
    }

    public void reset() {
        selected = false;
        savedSelected = selected;
    }

    public void unlock() {
        this.locked = false;
    }

    public void lock() {
        this.locked = true;
    }

    @Override
    public String toString() {
        return labels[0] + ", " + labels[1] + ", " + labels[2] + ", " + labels[3];
    }

    public boolean getSavedSelected() {
        return savedSelected;
    }

    public void setSavedSelected(boolean selected) {
        savedSelected = selected;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (path == null) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    public boolean contains(int x, int y) {
        if (region != null) {
            return region.contains(x, y);
        }
        return false;
    }

}
