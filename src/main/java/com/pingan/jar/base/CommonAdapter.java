/*
 * Base list adapter that binds a list of T items to views inflated from a single item layout.
 * getView gets a holder from ViewHolder.get, passing along any convertView, hands the holder and
 * the item to the subclass's convert, and returns the holder's view. The list comes either from
 * the constructor or later from setData.
 */
package com.pingan.jar.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId)
	{
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	/**
	 * Leaves mDatas null, so getCount reports 0 until setData supplies a list.
	 */
	public CommonAdapter(Context context, int itemLayoutId)
	{
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount()
	{
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position)
	{
		// Unlike getCount there is no null check, so the position must be below getCount.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		final ViewHolder viewHolder = getViewHolder(position, convertView,
				parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	/**
	 * Subclasses can override how holders are obtained; the default passes the shared layout id
	 * and the position on to ViewHolder.get.
	 */
	protected ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent)
	{
		return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
				position);
	}

	public abstract void convert(ViewHolder holder, T item);

	public void setData(List<T> data)
	{
		this.mDatas = data;
	}

}
