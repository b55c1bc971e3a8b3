/*
 * Shows one points history row. Each setter stores its value and writes it to its view at once,
 * and each getter returns the stored value; nothing is observed. inflate constructs the row
 * directly from the inflated layout.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Binding of list_item_point_history: a row's icon, title, date and points in the row's colour. */
public class ListItemPointHistoryBinding extends PlainBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView pointsText;
    private String title;
    private String date;
    private String points;
    /**
     * A colour resource id, not a packed colour, resolved against the text view's context when
     * set.
     */
    private int pointsColor;
    /**
     * A drawable resource id.
     */
    private int icon;

    public ListItemPointHistoryBinding(View root) {
        super(null, root, 0);
        iconView = root.findViewById(R.id.iconView);
        titleText = root.findViewById(R.id.titleText);
        dateText = root.findViewById(R.id.dateText);
        pointsText = root.findViewById(R.id.pointsText);
    }

    public static ListItemPointHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ListItemPointHistoryBinding(inflater.inflate(R.layout.list_item_point_history, parent, attach));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        dateText.setText(date);
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
        pointsText.setText(points);
    }

    public int getPointsColor() {
        return pointsColor;
    }

    public void setPointsColor(int pointsColor) {
        this.pointsColor = pointsColor;
        // ContextCompat.getColor throws Resources.NotFoundException for an id that is not a colour
        // resource, such as 0, the field's default.
        pointsText.setTextColor(ContextCompat.getColor(pointsText.getContext(), pointsColor));
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        // An id of 0 leaves the icon with no drawable.
        iconView.setImageResource(icon);
    }
}
