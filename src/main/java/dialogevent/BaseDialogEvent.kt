package dialogevent

/**
 * Event posted to the import dialogs; dialogType is the type code each subclass passes
 * (1 idle, 3 error, 4 progress).
 */
open class BaseDialogEvent(val dialogType: Int)
