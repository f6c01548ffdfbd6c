// Stand-in for the Google Mobile Ads SDK (not served here): a banner-sized view that, once loaded, shows a
// plain strip with a test label naming its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private boolean loaded;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        super(context);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Marks the banner loaded at once and redraws it, with no fill check and no listener. The SDK
     * loads asynchronously and reports to its AdListener.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) return;
        canvas.drawColor(Color.rgb(0x37, 0x47, 0x4F));
        canvas.drawText("Test banner for " + adUnitId, getWidth() / 2f, (getHeight() - labelPaint.ascent() - labelPaint.descent()) / 2f, labelPaint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightSpec));
    }
}
