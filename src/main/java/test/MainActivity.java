/*
 * Shows one scrolling list in which header rows split book rows into groups A, B and C. setData
 * fills the full row list and a separate tag list. The adapter checks each row against the tag
 * list using Book.equals, which compares age and name. A match gets the header layout showing the
 * age and cannot be clicked; any other row gets the detail layout showing name and sex.
 */
package test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试带标签项 列表
 */
public class MainActivity extends Activity {

	private List<Book> list1 = new ArrayList<Book>();
	private List<Book> listTag = new ArrayList<Book>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        setContentView(R.layout.test_main);

	        ListView list = (ListView) findViewById(R.id.MyListView);

	        // Must run before the adapter is built, so the adapter is created over lists that
	        // already hold every row.
	        setData();
	        final GroupListAdapter items = new GroupListAdapter(this, list1, listTag);
	        list.setAdapter(items);

	}
	
	
	private void setData(){
		// Each header is also a row in list1, with the same name and age as its listTag entry, so
		// equals finds it. Children such as ("10","A1") differ in both fields and stay ordinary
		// rows.
		list1.add(new Book("1","A","女"));
		for(int i=0;i<3;i++){
			list1.add(new Book("1"+i,"A1","女"));
		}
		
		list1.add(new Book("2","B","女"));
		for(int i=0;i<3;i++){
			list1.add(new Book("2"+i,"B2","女"));
		}
		list1.add(new Book("3","C","男"));
		// Group C gets 30 children, so list1 holds 1+3+1+3+1+30 = 39 rows.
		for(int i=0;i<30;i++){
			list1.add(new Book("3"+i,"C3","男"));
		}
		
		listTag.add(new Book("1","A","女"));
		listTag.add(new Book("2","B","女"));
		listTag.add(new Book("3","C","男"));
		
		System.out.println(list1);
		System.out.println(listTag);
		

	}
	
	 /**
     * 内部简单类
     */
	class Book{
		private String name;
		private String age;
		private String sex;
		
		public String getSex() {
			return sex;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public Book(){
			
		}
		public Book(String name,String age,String sex){
			this.name=name;
			this.age=age;
			this.sex=sex;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getAge() {
			return age;
		}
		public void setAge(String age) {
			this.age = age;
		}
		
		@Override
		public boolean equals(Object o) {
			final boolean result;
			// getClass equality rejects null and any other type. Sex is ignored, and a null age or
			// name on this book throws NullPointerException.
			if (o != null && (getClass() == o.getClass())) {
				Book book = (Book) o;
				result = getAge().equals(book.getAge()) && getName().equals(book.getName());
			} else {
				result = false;
			}
			return result;
		}

		@Override
		public String toString() {
			// Used by the println calls in setData; for example, a child row prints as "A1  10".
			return getAge() + "  " + getName();
		}
		
	}
	 /**
     * 分组适配器
     */
    private static class GroupListAdapter extends ArrayAdapter<Book> {

        private List<Book> listTag = null;

        public GroupListAdapter(final Context context,
                                final List<Book> objects,
                                final List<Book> objects1) {
            super(context, 0, objects);
            // Keeps the tag list that isEnabled and getView both match rows against.
            listTag = objects1;
        }

        @SuppressWarnings({"SuspiciousMethodCalls"})
		@Override
        public boolean isEnabled(final int position) {
            // Header rows report disabled, so they do not respond to clicks. contains does a
            // linear equals scan of the three tags.
            return !listTag.contains(getItem(position));
        }

        @SuppressWarnings({"SuspiciousMethodCalls"})
		@Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view;
            final Book title = getItem(position);
            // For example, row 0 ("1","A") matches a tag and shows "A". Row 1 ("10","A1") matches
            // none and takes the detail branch.
            if (listTag.contains(title)) {
            	System.out.println("111111111111111111111111111111111111");
                view = LayoutInflater.from(getContext()).inflate(R.layout.test_list_items_tag, null);
                final TextView tv = (TextView) view.findViewById(R.id.itemTitle);
                tv.setText(getItem(position).getAge());
            } else {
            	System.out.println("22222222222222222222222222222222222222");
            	view = LayoutInflater.from(getContext()).inflate(R.layout.test_list_items, null);
            	TextView tv = (TextView) view.findViewById(R.id.itemTitle2);
                tv.setText(getItem(position).getName());
                TextView tv1 = (TextView) view.findViewById(R.id.itemTitle1);
                tv1.setText(getItem(position).getSex());
            }

            return view;
        }
    }
	
}
