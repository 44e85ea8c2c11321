package sellerinfo.coutloot.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pale red disc behind the sell button; the home screen pulses it to draw the eye to selling.
 */
public class SupplyButtonLayer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SupplyButtonLayer(Context context) {
        this(context, null);
    }

    public SupplyButtonLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55E53935);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
