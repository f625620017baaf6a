package anchor

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A plain view that a layout places where snackbars should sit above (SnackbarPresenter.collectAnchors). */
class AnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
