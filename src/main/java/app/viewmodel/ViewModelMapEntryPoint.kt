package app.viewmodel

/** Marks the component that holds the ViewModel providers ViewModelFactory looks up. */
interface ViewModelMapEntryPoint
