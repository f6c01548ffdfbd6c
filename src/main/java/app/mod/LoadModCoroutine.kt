/*
 * Looks up the pack by id, returning quietly if none exists, posts its fields to the view model,
 * then selects it.
 */
package app.mod

import home.DownloadItem

suspend fun ModItemViewModel.load(modId: Int) {
    val mod: DownloadItem = modRepository.getItem(modId) ?: return
    selectedIndexState.postValue(modId)
    titleState.postValue(mod.title)
    descriptionState.postValue(mod.subtitle)
    urlState.postValue(mod.url)
    imageUrlState.postValue(mod.imageUrl)
    selectMod(mod)
}
