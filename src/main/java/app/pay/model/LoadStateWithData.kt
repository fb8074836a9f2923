package app.pay.model

/** The callers' name for LoadStateValue: a load state with the data it produced (null until loaded). */
typealias LoadStateWithData<T> = LoadStateValue<T>
