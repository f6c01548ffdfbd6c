package app.mod

import home.DownloadItem

suspend fun ModItemViewModel.load(modId: Int) {
    // An unknown id returns early and leaves every state field unchanged.
    val mod: DownloadItem = modRepository.getMod(modId) ?: return
    selectedIndexState.postValue(modId)
    titleState.postValue(mod.title)
    statusState.postValue(mod.status)
    urlState.postValue(mod.url)
    fileNameState.postValue(mod.fileName)
    selectMod(mod)
}
