/*
 * Creates a View by reflection from a fully qualified class name. It tries the (Context,
 * AttributeSet) constructor first and then (Context). When reflection fails it prints the stack
 * trace and returns null.
 */
package app.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.layout.inflate.ViewCreator
import java.lang.reflect.InvocationTargetException

class ViewInflater : ViewCreator {

  override fun onCreateView(
      parent: View?,
      name: String,
      context: Context,
      attrs: AttributeSet?
  ): View? {
    try {
      // A class that is not a View makes asSubclass throw ClassCastException; that exception is
      // not listed below, so it is rethrown.
      val clazz = Class.forName(name).asSubclass(View::class.java)
      // Prefer the (Context, AttributeSet) constructor, fall back to (Context)
      val (constructor, args) = try {
        clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2) to arrayOf(context, attrs)
      } catch (_: NoSuchMethodException) {
        // If this constructor is also missing, the NoSuchMethodException reaches the outer catch
        // and the result is null.
        clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1) to arrayOf(context)
      }
      constructor.apply {
        isAccessible = true
      }
      return constructor.newInstance(*args)
    } catch (ex: Exception) {
      when (ex) {
        is ClassNotFoundException,
        is NoSuchMethodException,
        is IllegalAccessException,
        is InstantiationException,
        is InvocationTargetException -> {
          ex.printStackTrace()
          return null
        }
        else -> throw ex
      }
    }
  }

  companion object {
    private val CONSTRUCTOR_SIGNATURE_1 = arrayOf(Context::class.java)
    private val CONSTRUCTOR_SIGNATURE_2 = arrayOf(Context::class.java, AttributeSet::class.java)
  }

}
