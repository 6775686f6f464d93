// Stand-in for the toolkit runtime's Phone library: screen orientation, e-mail and call intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	/** -1 unspecified, 0 landscape, 1 portrait (ActivityInfo values), on the activity now shown. */
	public void SetScreenOrientation(BA ba, int orientation) {
		BA activityBA = ba.activityBA();
		if (activityBA != null)
			activityBA.activity.setRequestedOrientation(orientation);
	}

	/**
	 * The Phone library's Email also has an Attachment field that GetIntent puts into the intent;
	 * this stub has no such field, so its intent carries only these five fields.
	 */
	public static class Email {
		public final List To = newList(), CC = newList(), BCC = newList();
		public String Subject = "", Body = "";

		private static List newList() {
			List l = new List();
			l.Initialize();
			return l;
		}

		private static String[] strings(List l) {
			String[] s = new String[l.getSize()];
			for (int i = 0; i < s.length; i++)
				s[i] = String.valueOf(l.Get(i));
			return s;
		}

		public Intent GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, strings(To));
			i.putExtra(Intent.EXTRA_CC, strings(CC));
			i.putExtra(Intent.EXTRA_BCC, strings(BCC));
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			return i;
		}
	}

	public static class PhoneCalls {
		public static Intent Call(String phoneNumber) {
			return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
		}
	}
}
