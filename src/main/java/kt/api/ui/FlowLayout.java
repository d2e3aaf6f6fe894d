/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would cross the right padding. Column and row gaps are configurable. onMeasure and onLayout
 * repeat the same wrapping walk, so the two must stay in step. Children come from a FlowAdapter:
 * setAdapter only registers an observer, and views are created or rebound when the adapter reports
 * a data change. Each child carries its index as a tag and shares one click listener that toggles
 * selection under the selection settings, then notifies the select and click listeners.
 */
package kt.api.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import kt.api.R;

public class FlowLayout extends ViewGroup
{
    /**
     * Gaps in pixels. They come from XML or the setters and apply from the next measure and layout
     * pass.
     */
    private float    horizontalSpacing;
    private float    verticalSpacing;

    /**
     * Only canSelectMore reads this, and only when unlimitedSelection is false. Set it with
     * setMaxSelectable.
     */
    private int      maxSelectable = Integer.MIN_VALUE;
    private boolean  unlimitedSelection = true;
    /**
     * Only the click handler reads this. While unlimitedSelection is true and this is false,
     * clicking a selected item leaves it selected.
     */
    private boolean  allowDeselect = false;
    private FlowAdapter adapter;

    private OnFlowItemSelectListener selectListener;
    private OnFlowItemClickListener clickListener;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * 获取Attributes
     */
    private void readAttributes(AttributeSet attrs)
    {
        // Without attributes, both spacings stay 0.
        if (null != attrs) 
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            verticalSpacing = a.getDimension(R.styleable.FlowLayout_verticalSpacing, 0);
            horizontalSpacing = a.getDimension(R.styleable.FlowLayout_horizontalSpacing, 0);
            a.recycle();
        }
    }

    public void setHorizontalSpacing(float horizontalSpacing)
    {
       this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing)
    {
        this.verticalSpacing = verticalSpacing;
    }

    public FlowLayout setSelectListener(OnFlowItemSelectListener selectListener) 
    {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * 直接设置流布局中手动勾选某个item
     * @desc 外部设置后，会回调选中的listener
     * 
     * @param postion 指定某item的位置
     * @param selected 对应是否选中的
     */
    public void setItemSelected(int postion,boolean selected)
    {
    	// Ignores the selection limit. Out-of-range positions are skipped without calling the
    	// listener.
    	int count = getChildCount();
    	if(postion >= 0 && postion < count){
    		View childAt = getChildAt(postion);
    		childAt.setSelected(selected);
    		if (null != selectListener) {
    			selectListener.onSelect(postion, selected);
    		}
    	}
    }

    /**
     * 设置数据适配器
     */
    public FlowLayout setAdapter(FlowAdapter adapter) 
    {
        if (null != this.adapter) 
        {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        // No children are created here. They appear when the adapter calls notifyDataSetChanged
        // and adapterObserver runs.
        this.adapter.registerDataSetObserver(adapterObserver);
        return this;
    }

    public int getSelectedCount()
    {
        int count = 0;
        // Counts every child, including GONE ones.
        for (int i = 0, c = getChildCount(); i < c; i++) 
        {
            View child = getChildAt(i);
            if (child.isSelected()) 
            {
                count++;
            }
        }
        return count;
    }

    public FlowLayout setUnlimitedSelection(boolean unlimitedSelection) 
    {
        this.unlimitedSelection = unlimitedSelection;
        return this;
    }

    public FlowLayout setMaxSelectable(int maxSelectable) 
    {
        this.maxSelectable = maxSelectable;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        // Under an UNSPECIFIED width spec this resolves to 0, so every child wraps onto its own
        // row.
        int selfWidth = resolveSize(0, widthMeasureSpec);

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        int paddingX = left + right;
        int paddingY = top + bottom;

        int childLeft = left;
        int childTop = top;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) 
        {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) 
            {
                continue;
            }

            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec  = getChildMeasureSpec(widthMeasureSpec, paddingX, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingY, lp.height);

            child.measure(childWidthSpec, childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: width 300, padding 10 on each side, children 100 wide, horizontalSpacing
            // 10. The checks give 10+100+10=120 and 120+100+10=230, both within 300. The third
            // child gives 230+100+10=340, so it wraps to left 10. A first child wider than the row
            // also wraps, so its row starts verticalSpacing below the top padding.
            if (childLeft + childWidth + right > selfWidth) 
            {
                childLeft = left;
                // The compound assignment truncates the float sum to int.
                childTop += verticalSpacing + lineHeight;
                lineHeight = childHeight;
            }
            lineHeight = Math.max(childHeight, lineHeight);
            childLeft += childWidth + horizontalSpacing;
        }

        // Only the last row is added here; earlier rows are already counted in childTop.
        int expectHeight = childTop + lineHeight + bottom;
        int heightSize = resolveSize(expectHeight, heightMeasureSpec);
        setMeasuredDimension(selfWidth, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Uses the sizes from onMeasure. The wrap test must match the one there, or children land
        // outside the height that was measured.
        int selfWidth = r - l;

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();

        int childLeft = left;
        int childTop = top;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) 
            {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (childLeft + childWidth + right > selfWidth)
            {
                childLeft = left;
                childTop += verticalSpacing + lineHeight;
                lineHeight = childHeight;
            }
            lineHeight = Math.max(childHeight, lineHeight);

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            childLeft += childWidth + horizontalSpacing;
        }
    }

    private DataSetObserver adapterObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            if (null == adapter) 
            {
                return;
            }
            int adapterCount = adapter.getCount();
            int childCount = getChildCount();
            int i = 0;
            // Existing children are offered to getView for reuse, so items are rebound in place.
            for (; i < adapterCount && i < childCount; i++) 
            {
                View child = adapter.getView(i, getChildAt(i), FlowLayout.this);
                // itemClickListener reads this tag to find the child's position.
                child.setTag(R.id.flow_layout_item_idx, i);
                child.setOnClickListener(itemClickListener);
            }
            if (i < adapterCount) 
            {
                for (; i < adapterCount; i++)
                {
                    View child = adapter.getView(i, null, FlowLayout.this);
                    child.setTag(R.id.flow_layout_item_idx, i);
                    child.setOnClickListener(itemClickListener);
                    if (null != child)
                    {
                        addView(child);
                    }
                }
            }
            childCount = getChildCount();
            if (i < childCount) 
            {
                // 从末尾开始移除多余的子视图
                for (int j = childCount - 1; j >= i; j--)
                {
                    removeViewAt(j);
                }
            }
        }

        @Override
        public void onInvalidated() 
        {
            super.onInvalidated();
        }
    };

    private OnClickListener itemClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int position = (Integer) v.getTag(R.id.flow_layout_item_idx);
            View child = getChildAt(position);
            boolean isC = child.isSelected();
            // With unlimitedSelection true, canSelectMore is true, so an unselected item always
            // proceeds and a selected one proceeds only if allowDeselect is true. With it false, a
            // selected item is always deselected. An unselected item is selected only while fewer
            // than maxSelectable children are selected.
            if ((isC || canSelectMore()) && !(unlimitedSelection && isC && !allowDeselect))
            {
                if (unlimitedSelection) 
                {
                    // Clears the first selected child before the toggle, so selecting another item
                    // by click drops the earlier selection.
                    View selectedView = getFirstSelectedView();
                    if (null != selectedView) 
                    {
                        selectedView.setSelected(false);
                    }
                }
                child.setSelected(!isC);
                if (null != selectListener)
                {
                    selectListener.onSelect(position, !isC);
                }
            }
            // Fires on every click, whether or not the selection changed.
            if (null != clickListener) 
            {
                clickListener.onItemClick(position, child);
            }
        }
    };

    /**
     * 是否还能选中更多
     */
    private boolean canSelectMore() 
    {
        int selectedCount = getSelectedCount();
        return unlimitedSelection || selectedCount < maxSelectable;
    }

    /**
     * 获取选中的第一个视图
     */
    private View getFirstSelectedView() 
    {
        for (int i = 0, c = getChildCount(); i < c; i++) 
        {
            View child = getChildAt(i);
            if (child.isSelected())
            {
                return child;
            }
        }
        return null;
    }

    /**
     * Supplies the children. Calling notifyDataSetChanged on it drives adapterObserver.
     */
    public abstract static class FlowAdapter extends BaseAdapter 
    {

    }

    public interface OnFlowItemSelectListener
    {
        void onSelect(int position,boolean selected);
    }

    public interface OnFlowItemClickListener
    {
        void onItemClick(int position,View child);
    }
}
