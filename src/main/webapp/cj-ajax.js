// Page script for the ajaxAlert tag: fetches a url and hands its answer to a handler.
function cjAjaxEngine(url, handler, error)
{
	var request = new XMLHttpRequest();
	request.onreadystatechange = function()
	{
		if (request.readyState != 4)
			return;
		if (request.status == 200)
			handler(request.responseText);
		else if (error != null)
			error(request.status);
	};
	request.open("GET", url, true);
	request.send();
}

function alertHandler(text)
{
	alert(text);
}
