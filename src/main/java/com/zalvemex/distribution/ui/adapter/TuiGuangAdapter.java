/*
 * Lists promotion choices as radio rows, showing the labels from temp1 and storing the matching
 * temp2 entry when one is picked. The chosen row index is saved through Utils2 under "pidWhere".
 * Each getView reads it back to decide which radio is checked. Picking a row calls
 * notifyDataSetChanged so every row refreshes. temp1 and temp2 are read at the same position, so
 * temp2 must be at least as long as temp1.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.utils.Utils2;

public class TuiGuangAdapter extends BaseAdapter{

    private Context mContext;
    private String [] temp1;
    private String [] temp2;

    public TuiGuangAdapter(Context context,String [] temp1,String[] temp2) {
        this.mContext=context;
        this.temp1=temp1;
        this.temp2=temp2;
    }

    @Override
    public int getCount() {
        // A null label array gives an empty list.
        return temp1 == null ? 0 : temp1.length;
    }

    @Override
    public Object getItem(int position) {
        return temp1[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 通过缓存列表项视图的方法来提高该控件的效率
        if (null == convertView) {
            // 从系统中取得这个布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_youhui2, parent, false);
            // 创建视图持有者
            holder = new ViewHolder(convertView);
            // 添加标记
            convertView.setTag(holder);
        } else {
            // 获得存放的Holder
            holder = (ViewHolder) convertView.getTag();
        }
        // "!@#" marks that no selection has been saved, and then the radio's checked state is left
        // as it is. A stored value that is not an integer makes parseInt throw.
        final String tempPositon= Utils2.getData(mContext, "pidWhere", "!@#");
        if(!tempPositon.equals("!@#")){
            int temp=Integer.parseInt(tempPositon);
            if(temp==position){
                holder.radio.setChecked(true);
            }else{
                holder.radio.setChecked(false);
            }
        }
        holder.btn.setText(temp1[position]);
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is saved as a string, and the same temp2 entry is written to both
                // "pid2" and "pid1". Refreshing the list then unchecks the previously selected
                // row.
                Utils2.saveData(mContext,"pidWhere",position+"");
                Utils2.saveData(mContext,"pid2",temp2[position]);
                Utils2.saveData(mContext,"pid1",temp2[position]);
                Log.e("pppppp",position+"   "+temp1[position]);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

   class ViewHolder {
    RadioButton radio;
    TextView btn;
    public ViewHolder(View convertView) {
        radio = (RadioButton) convertView.findViewById(R.id.rb_name);
        btn=(TextView) convertView.findViewById(R.id.tv_name);
    }

}
}
