// Stand-in for the web ad's script: puts a close button over the ad.
(function () {
    var close = document.createElement('div');
    close.textContent = '\u00d7';
    close.style.cssText = 'position:fixed;top:8px;right:8px;width:32px;line-height:32px;text-align:center;color:#fff;background:#0008;font:24px sans-serif';
    close.onclick = function () { window.close(); };
    document.body.appendChild(close);
})();
